-- The sample data set. Ids are n * 1000 + the entity's id discriminator, with n below 1,000,000.

-- Users and groups (passwords: admin and employee "nimda", customer@shop.example "1234")
INSERT INTO principal (dtype, id, code, display_name) VALUES
    ('user_group', 1005, 'admingroup', 'Administrators'),
    ('user_group', 2005, 'customergroup', 'Customers'),
    ('user_group', 3005, 'employeegroup', 'Employees');
INSERT INTO principal (dtype, id, code, display_name, first_name, last_name, encoded_password, login_disabled, customer_type) VALUES
    ('employee', 1004, 'admin', 'Administrator', 'Admin', 'Istrator', '{bcrypt}$2a$10$wNUuB7rDCjuTcMMOeudVtu1k9cdU.rQgX6Kp37gXBOXwswzbpasNS', FALSE, NULL),
    ('employee', 2004, 'employee', 'Employee', 'Emma', 'Ployee', '{bcrypt}$2a$10$wNUuB7rDCjuTcMMOeudVtu1k9cdU.rQgX6Kp37gXBOXwswzbpasNS', FALSE, NULL),
    ('customer', 1003, 'customer@shop.example', 'Jane Customer', 'Jane', 'Customer', '{bcrypt}$2a$10$zJAizLFStaCI0Q5/un82Ne80hGIjZtyzkgXlMNcyl3samb2VgRa0u', FALSE, 'REGISTERED'),
    ('customer', 2003, 'anonymous', 'Anonymous', NULL, NULL, NULL, TRUE, 'GUEST');
INSERT INTO principal_user_group (user_id, user_group_id) VALUES
    (1004, 1005), (2004, 3005), (1003, 2005), (2003, 2005);
